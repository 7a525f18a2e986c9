package unnamed;

import com.bumptech.glide.Registry;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;
import java.util.Set;

/**
 * A class for associating {@link ModelLoaderFactory ModelLoaderFactories} with model/data classes and associating
 * those {@link ModelLoaderFactory ModelLoaderFactories} with
 * {@link ModelLoader ModelLoaders}.
 */
public class ModelRegistry {

    /**
     * Returned only when every matching entry was skipped because it is already being built; its
     * handles() is always false, so it never claims a model.
     */
    public static final ModelLoader<Object, Object> EMPTY_MODEL_LOADER = new EmptyModelLoader();
    public static final LoaderFactory DEFAULT_FACTORY = new LoaderFactory();
    /**
     * Kept in registration order, so loaders and data classes come back in the order their
     * factories were added.
     */
    public final List<LoaderEntry<?, ?>> entries = new ArrayList<>();
    /**
     * Holds entries whose factory is being built right now. A factory that asks this registry for
     * loaders while building then skips its own entry instead of recursing without end.
     */
    public final Set<LoaderEntry<?, ?>> alreadyUsedEntries = new HashSet<>();
    public final Pool<List<Throwable>> exceptionListPool;
    public final LoaderFactory factory;

    public ModelRegistry(Pool<List<Throwable>> throwableListPool) {
        this.exceptionListPool = throwableListPool;
        this.factory = DEFAULT_FACTORY;
    }


    /**
     * Adds a new {@link ModelLoaderFactory} to the end of the existing registered factories.
     *
     * @param modelClass The model class handled by the factory.
     * @param dataClass  The data class produced by the factory.
     * @param factory    The factory to register to handle models and data of type Model and Data.
     */
    public synchronized <Model, Data> void add(
            Class<Model> modelClass, Class<Data> dataClass,
            ModelLoaderFactory<? extends Model, ? extends Data> factory) {

        LoaderEntry<Model, Data> entry = new LoaderEntry<>(modelClass, dataClass, factory);
        // Inserting at size() appends, which keeps registration order.
        entries.add(entries.size(), entry);
    }

    /**
     * Returns a {@link ModelLoader} capable of producing data of the given data class
     * from a model object.
     * <p>
     * <p> Note - this method will only consider {@link ModelLoader ModelLoaders} that have been
     * explicitly added. </p>
     *
     * @param modelClass The model class.
     * @param dataClass  The data class be coming loaded.
     * @throws Registry.NoModelLoaderAvailableException if no
     *                                                  {@link ModelLoader} is registered for the
     *                                                  given model and data classes and no entry
     *                                                  was skipped.
     */
    @SuppressWarnings("unchecked")
    public synchronized <Model, Data> ModelLoader<Model, Data> getModelLoader(
            Class<Model> modelClass, Class<Data> dataClass) {
        try {
            List<ModelLoader<Model, Data>> loaders = new ArrayList<>();
            boolean isEmpty = false;
            for (LoaderEntry<?, ?> entry : entries) {
                // Entries that are already being built further up the call stack are skipped.
                if (alreadyUsedEntries.contains(entry)) {
                    isEmpty = true;
                    continue;
                }
                if (entry.handles(modelClass, dataClass)) {
                    // The entry is marked before build and unmarked after it. If build throws, the
                    // catch clears the whole set instead.
                    alreadyUsedEntries.add(entry);
                    loaders.add(this.<Model, Data>build(entry));
                    alreadyUsedEntries.remove(entry);
                }
            }
            // Several matches are combined into one loader, which shares the exception list pool.
            if (loaders.size() > 1) {
                Objects.requireNonNull(factory);
                return new MultiModelLoader<>(loaders, exceptionListPool);
            } else if (loaders.size() == 1) {
                return loaders.get(0);
            } else {
                // The empty loader is only returned when some entries were skipped above.
                if (isEmpty) {
                    return (ModelLoader<Model, Data>) EMPTY_MODEL_LOADER;
                } else {
                    throw new Registry.NoModelLoaderAvailableException(modelClass, dataClass);
                }
            }
        } catch (Throwable t) {
            // Clear after a failure so that no entry is left marked as in use.
            alreadyUsedEntries.clear();
            throw t;
        }
    }

    @SuppressWarnings("unchecked")
    public final <Model, Data> ModelLoader<Model, Data> build(LoaderEntry<?, ?> entry) {
        // A factory returning null fails here rather than putting null into a loader list. The
        // cast is unchecked; callers rely on handles() having matched the classes.
        return (ModelLoader<Model, Data>) Objects.requireNonNull(entry.factory.build(this), "Argument must not be null");
    }

    /**
     * Returns a list of the data classes that the given model class can be decoded as via
     * the registered factories.
     *
     * @param modelClass The model class.
     */
    public synchronized List<Class<?>> getDataClasses(Class<?> modelClass) {
        // Each data class is listed once, in the order first registered. Example: for String,
        // entries (String, InputStream), (Object, InputStream) and (String, File) give
        // [InputStream, File].
        List<Class<?>> result = new ArrayList<>();
        for (LoaderEntry<?, ?> entry : entries) {
            if (!result.contains(entry.dataClass)
                    && entry.modelClass.isAssignableFrom(modelClass)) {
                result.add(entry.dataClass);
            }
        }
        return result;
    }

    /**
     * Returns a list of {@link ModelLoader} built for the given model class.
     *
     * @param modelClass The class of the Model that will be loaded.
     */
    public synchronized <Model> List<ModelLoader<Model, ?>> getModelLoaders(Class<Model> modelClass) {
        // Unlike getModelLoader, this matches on the model class only. It skips in-use entries
        // silently and returns an empty list instead of throwing.
        try {
            List<ModelLoader<Model, ?>> loaders = new ArrayList<>();
            for (LoaderEntry<?, ?> entry : entries) {
                if (alreadyUsedEntries.contains(entry)) {
                    continue;
                }
                if (entry.modelClass.isAssignableFrom(modelClass)) {
                    alreadyUsedEntries.add(entry);
                    loaders.add(this.<Model, Object>build(entry));
                    alreadyUsedEntries.remove(entry);
                }
            }
            return loaders;
        } catch (Throwable t) {
            // Clear after a failure so that no entry is left marked as in use.
            alreadyUsedEntries.clear();
            throw t;
        }
    }

    /**
     * Removes every entry that handles the classes, including those registered for supertypes, not
     * just exact matches. Returns their factories in registration order, or an empty list if none
     * match.
     */
    public synchronized <Model, Data> List<ModelLoaderFactory<? extends Model, ? extends Data>> remove(
            Class<Model> modelClass, Class<Data> dataClass) {
        List<ModelLoaderFactory<? extends Model, ? extends Data>> removed = new ArrayList();
        for (Iterator<LoaderEntry<?, ?>> iterator = entries.iterator(); iterator.hasNext(); ) {
            LoaderEntry<?, ?> entry = iterator.next();
            if (entry.handles(modelClass, dataClass)) {
                iterator.remove();
                removed.add((ModelLoaderFactory<? extends Model, ? extends Data>) entry.factory);
            }
        }
        return removed;
    }

    /**
     * Equality is by identity, so two entries with the same classes are tracked separately in
     * alreadyUsedEntries.
     */
    public static class LoaderEntry<Model, Data> {
        public final Class<Model> modelClass;
        public final Class<Data> dataClass;
        public final ModelLoaderFactory<? extends Model, ? extends Data> factory;

        public LoaderEntry(Class<Model> modelClass, Class<Data> dataClass,
                           ModelLoaderFactory<? extends Model, ? extends Data> factory) {
            this.modelClass = modelClass;
            this.dataClass = dataClass;
            this.factory = factory;
        }

        /**
         * The requested classes must equal or extend the registered ones. An (Object, InputStream)
         * entry handles (String, InputStream) but not (String, Object).
         */
        public boolean handles(Class<?> modelClass, Class<?> dataClass) {
            return this.modelClass.isAssignableFrom(modelClass)
                    && this.dataClass.isAssignableFrom(dataClass);
        }
    }

    public static class EmptyModelLoader implements ModelLoader<Object, Object> {
        @Override
        public ModelLoader.RequestHolder<Object> buildLoadData(Object model, int width, int height, Options options) {
            return null;
        }

        @Override public boolean handles(Object model) {
            return false;
        }
    }

    public static class LoaderFactory {
    }
}
