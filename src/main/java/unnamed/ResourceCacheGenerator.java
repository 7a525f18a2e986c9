/*
 * Looks for an already transformed resource in the disk cache and starts a fetcher on it.
 * startNext first collects candidate resource classes from registry lookups and caches that list
 * in the registry's KeyCache. It then walks every pair of source key and resource class, builds a
 * ResourceCacheKey for each pair and asks the disk cache for a file. When a file is found, it
 * tries the file's model loaders in turn until one gives load data with a load path, and starts
 * that fetcher with this object as its callback. succeed and fail forward the outcome to the
 * FetcherReadyCallback as RESOURCE_DISK_CACHE; the index fields keep the search position, so a
 * later startNext resumes where the last one stopped.
 */
package unnamed;

import com.bumptech.glide.Registry;
import com.bumptech.glide.load.DataSource;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

public class ResourceCacheGenerator implements DataFetcherGenerator, Request2.RequestCallback<Object>
{

  public final DataFetcherGenerator.FetcherReadyCallback callback;
  public volatile ModelLoader.LoadData<?> loadData;
  public final DecodeHelper<?> helper;
  /**
   * Position in the helper's cache keys; together with resourceClassIndex it keeps the search's
   * place between calls.
   */
  public int sourceIndex;
  public List<ModelLoader<File, ?>> modelLoaders;
  public int loaderIndex;
  /**
   * Starts at -1 so the first step of the search loop lands on class 0.
   */
  public int resourceClassIndex = -1;
  public File cacheFile;
  public ResourceCacheKey currentKey;
  public RequestKey sourceKey;
  
  public ResourceCacheGenerator(DecodeHelper<?> helper, DataFetcherGenerator.FetcherReadyCallback callback)
  {
    this.helper = helper;
    this.callback = callback;
  }
  
  @Override
  public boolean startNext()
  {
    List cacheKeys = this.helper.getCacheKeys();
    // With no cache keys, false is returned before any lookup.
    if (cacheKeys.isEmpty()) {
      return false;
    }
    DecodeHelper<?> helper = this.helper;
    Registry registry = helper.glideContext.registry;
    Class<?> modelClass = helper.model.getClass();
    Class<?> resourceClass = helper.resourceClass;
    Class<?> transcodeClass = helper.transcodeClass;
    KeyCache cache = registry.h;
    // The key parked in keyHolder is taken out and refilled instead of allocating a new one;
    // getAndSet(null) means a concurrent caller finds null and builds its own, and the key is put
    // back once the lookup is done.
    ComponentKey key = cache.keyHolder.getAndSet(null);
    if (key == null) {
      key = new ComponentKey(modelClass, resourceClass, transcodeClass);
    } else {
      key.first = modelClass;
      key.second = resourceClass;
      key.third = transcodeClass;
    }
    List resourceClasses;
    synchronized (cache.cache)
    {
      resourceClasses = (List)cache.cache.getOrDefault(key, null);
    }
    cache.keyHolder.set(key);
    if (resourceClasses == null)
    {
      resourceClasses = new ArrayList();
      ModelLoaderRegistry loaderRegistry = registry.a;
      List modelLoaders;
      synchronized (loaderRegistry)
      {
        modelLoaders = loaderRegistry.a.e(modelClass);
      }
      Iterator iterator = modelLoaders.iterator();
      while (iterator.hasNext())
      {
        Class<?> dataClass = (Class)iterator.next();
        List<Class<?>> loadResourceClasses = registry.c.b(dataClass, resourceClass);

        Iterator iterator2 = loadResourceClasses.iterator();
        while (iterator2.hasNext())
        {
          Class<?> dataClass2 = (Class)iterator2.next();
          List loadPaths = registry.f.a(dataClass2, transcodeClass);
          // Only classes with a non-empty lookup result are kept, once each, in the order they are
          // first found.
          if ((!loadPaths.isEmpty()) && (!resourceClasses.contains(dataClass2))) {
            resourceClasses.add(dataClass2);
          }
        }
      }
      KeyCache keyCache = registry.h;
      List cacheList = Collections.unmodifiableList(resourceClasses);
      ComponentCache componentCache = keyCache.cache;
      synchronized (componentCache)
      {
        // Stored under a new key because the reused one goes back to keyHolder and is refilled by
        // later calls; the list is unmodifiable, so the cached entry cannot be changed.
        keyCache.cache.put(new ComponentKey(modelClass, resourceClass, transcodeClass), cacheList);
      }
    }
    if (resourceClasses.isEmpty())
    {
      // With a File target an empty list just returns false; any other target throws, naming the
      // model and transcode classes.
      if (File.class.equals(this.helper.transcodeClass)) {
        return false;
      }
      StringBuilder s = TextHelper.newBuilder("Failed to find any load path from ");
      s.append(this.helper.model.getClass());
      s.append(" to ");
      s.append(this.helper.transcodeClass);
      throw new IllegalStateException(s.toString());
    }
    for (;;)
    {
      if ((this.modelLoaders != null) && (this.loaderIndex < this.modelLoaders.size())) {
        break;
      }
      // Steps through each source key with each resource class: with 2 keys and 3 classes the
      // pairs run (0,0), (0,1), (0,2), (1,0) and so on, and after (1,2) sourceIndex reaches 2 and
      // false is returned.
      this.resourceClassIndex += 1;
      if (this.resourceClassIndex >= resourceClasses.size())
      {
        this.sourceIndex += 1;
        if (this.sourceIndex >= cacheKeys.size()) {
          return false;
        }
        this.resourceClassIndex = 0;
      }
      RequestKey sourceKeyItem = (RequestKey) cacheKeys.get(this.sourceIndex);
      Class<?> resourceClass2 = (Class)resourceClasses.get(this.resourceClassIndex);
      Transformation<?> transformation = this.helper.getTransformation(resourceClass2);
      DecodeHelper<?> helper2 = this.helper;
      // The key combines source key, signature, width, height, transformation, resource class and
      // options, so a change in any of them gives a different cache file.
      this.currentKey = new ResourceCacheKey(helper2.glideContext.arrayPool, sourceKeyItem, helper2.signature, helper2.width, helper2.height, transformation, resourceClass2, helper2.options);
      this.cacheFile = this.helper.getDiskCache().get(this.currentKey);
      // A miss leaves modelLoaders as it was, so the loop goes on to the next pair.
      if (this.cacheFile != null)
      {
        this.sourceKey = sourceKeyItem;
        this.modelLoaders = this.helper.glideContext.registry.f(this.cacheFile);
        this.loaderIndex = 0;
      }
    }
    boolean started = false;
    // Cleared so that a run with no usable loader leaves no stale load data behind.
    this.loadData = null;
    while ((!started) && (this.loaderIndex < this.modelLoaders.size()))
    {
      List modelLoaders = this.modelLoaders;
      int modelLoadersIndex = this.loaderIndex;
      // The index moves before the attempt, so a loader that yields nothing is not tried again on
      // the next call.
      this.loaderIndex = (modelLoadersIndex + 1);
      ModelLoader<File, ?> modelLoader = (ModelLoader)modelLoaders.get(modelLoadersIndex);
      File file = this.cacheFile;
      DecodeHelper<?> helper1 = this.helper;
      this.loadData = modelLoader.buildLoadData(file, helper1.width, helper1.height, helper1.options);
      // A loader is used only when it builds load data whose fetcher's data class has a load path;
      // otherwise the next one is tried.
      if ((this.loadData != null) && (this.helper.hasLoadPath(this.loadData.fetcher.getDataClass())))
      {
        started = true;
        // The fetcher reports back through succeed or fail on this object.
        this.loadData.fetcher.loadData(this.helper.priority, this);
      }
    }
    // False after every loader for this file has failed; loaderIndex then equals the list size, so
    // the next call moves on to the next pair.
    return started;
  }
  
  @Override
  public void fail(Exception exception)
  {
    DataFetcherGenerator.FetcherReadyCallback callback = this.callback;
    ResourceCacheKey currentKey = this.currentKey;
    ModelLoader.LoadData<?> loadData = this.loadData;
    // The failure is reported against the resource cache key being tried.
    callback.onDataFetcherFailed(currentKey,
            exception,  loadData.fetcher, DataSource.RESOURCE_DISK_CACHE);

  }
  
  @Override
  public void cancel()
  {
    ModelLoader.LoadData loadData = this.loadData;
    // Nothing is cancelled until load data has been built.
    if (loadData != null) {
      loadData.fetcher.cancel();
    }
  }
  
  @Override
  public void succeed(Object data)
  {
    DataFetcherGenerator.FetcherReadyCallback callback = this.callback;
    RequestKey sourceKey = this.sourceKey;
    ModelLoader.LoadData<?> loadData = this.loadData;
    // The source key is reported as the data's key, and the resource cache key is passed with it.
    callback.onDataFetcherReady(sourceKey, data,  loadData.fetcher, DataSource.RESOURCE_DISK_CACHE, this.currentKey);
  }
}
