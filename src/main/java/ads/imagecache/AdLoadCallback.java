/*
 * Callback through which an ad request reports its cached image URLs or its failure.
 */
package ads.imagecache;

import java.util.ArrayList;

public interface AdLoadCallback {

    void onFailed();

    void onLoaded(ArrayList<String> path, int pos);
}
