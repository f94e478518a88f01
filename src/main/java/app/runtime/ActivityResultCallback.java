package app.runtime;

import java.io.Serializable;

/**
 * Receives a result by index, or notice that the request was cancelled.
 */
public interface ActivityResultCallback {
    abstract void onResult(int i, Serializable s);

    void onCancelled();
}
