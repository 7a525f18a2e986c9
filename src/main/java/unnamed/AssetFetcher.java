package unnamed;

import android.content.res.AssetManager;
import android.util.Log;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.DataSource;

import java.io.IOException;

/** Base fetcher that loads data from a path in the app's assets. */
public abstract class AssetFetcher<T> implements Fetcher<T> {
  public final AssetManager assetManager;
  public final String assetPath;
  public T data;

  public AssetFetcher(AssetManager assetManager, String assetPath) {
    this.assetManager = assetManager;
    this.assetPath = assetPath;
  }

  @Override
  public void loadData(Priority priority, Fetcher.Callback<? super T> callback) {
    try {
      data = openData(assetManager, assetPath);
      callback.onDataReady(data);
    } catch (IOException e) {
      Log.isLoggable("AssetPathFetcher", Log.DEBUG);
      callback.onLoadFailed(e);
    }
  }

  @Override
  public void cleanup() {
    if (data == null) {
      return;
    }
    try {
      closeData(data);
    } catch (IOException e) {
      // Ignored.
    }
  }

  @Override
  public void cancel() {
  }

  @Override
  public DataSource getDataSource() {
    return DataSource.LOCAL;
  }

  /**
   * Opens the data stored at the given asset path.
   */
  public abstract T openData(AssetManager assetManager, String path) throws IOException;

  /**
   * Closes the resource associated with a previous call to {@link #openData(AssetManager, String)}.
   */
  public abstract void closeData(T data) throws IOException;
}
