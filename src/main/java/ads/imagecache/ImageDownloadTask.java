/*
 * Downloads a list of image URLs into the app's custom_ads folder on a background thread and
 * reports back on the main thread. Each URL is stored under its last path segment and skipped if
 * that file already exists. A URL stays in the result only if it was already cached or was saved
 * without an exception. The surviving URLs, not file paths, go to the callback with the position
 * given at construction; onFailed is called when none survive.
 */
package ads.imagecache;

import android.content.Context;
import android.os.AsyncTask;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;
import java.util.ArrayList;

public class ImageDownloadTask extends AsyncTask {

    public Context context;
    public ArrayList<String> urls;
    public AdLoadCallback listener;
    public int position;


    public ImageDownloadTask(Context context, ArrayList<String> urls, AdLoadCallback listener, int position) {
        this.context = context;
        this.urls = urls;
        this.listener = listener;
        this.position = position;
    }
    @Override
    public Object doInBackground(Object[] objects) {
        // below line is use to set priority
        android.os.Process
                .setThreadPriority(android.os.Process.THREAD_PRIORITY_URGENT_DISPLAY);

        ArrayList<String> pathList = new ArrayList<>();
        for (int i=0; i<urls.size(); i++) {

            boolean flag = true;
            String src = urls.get(i);
            String output_image = urls.get(i).substring(urls.get(i).lastIndexOf('/')+1);

                try {
                    URL myUrl = new URL(src);
                    String path = context.getFilesDir().toString();
                    File customAdsFolder = new File(path, "custom_ads");
                    if (!customAdsFolder.exists()) {
                        customAdsFolder.mkdir();
                    }

                    File image = new File(customAdsFolder, output_image);
                    if (!image.exists()) {
                        // Only a missing file reaches this point, so an image that is already
                        // cached costs no network request.
                        URLConnection connection = myUrl.openConnection();
                        // Defaults to GET
                        ((HttpURLConnection) connection).setRequestMethod("GET");
                        // Connect to server
                        ((HttpURLConnection) connection).connect();
                        InputStream input = null;
                        if (((HttpURLConnection) connection).getResponseCode() == ((HttpURLConnection) connection).HTTP_OK) {
                            input = ((HttpURLConnection) connection).getInputStream();
                        }
                        // Nothing to save; don't leave an empty file that would count as cached
                        if (input == null) {
                            throw new IOException("Unexpected response code");
                        }

                        // Written under another name until whole, so that a broken download is never taken as cached
                        File part = new File(customAdsFolder, output_image + ".part");
                        FileOutputStream output = new FileOutputStream(part);

                        byte data[] = new byte[64000];

                        int count = 0;
                        // read returns -1 at end of stream, which ends the loop; each pass writes
                        // only the count bytes just read, since the rest of the buffer holds stale
                        // data.
                        while ((count = input.read(data)) > 0) {
                            output.write(data, 0, count);
                        }
                        output.close();
                        if (!part.renameTo(image)) throw new IOException("Could not save " + image);
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                    flag = false;
                } catch (Exception e) {
                    e.printStackTrace();
                    flag = false;
                }

                // A failure above drops only this URL and the loop goes on, so the result can be
                // shorter than the input.
                if (flag)
                    pathList.add(urls.get(i));
            }

        return pathList;
    }

    @Override
    public void onPostExecute(Object o) {
        ArrayList<String> pathList = (ArrayList<String>) o;
        super.onPostExecute(pathList);
        // An empty list means every URL failed; a partial list still counts as loaded.
        if (pathList.size()!=0)
            listener.onLoaded(pathList, position);
        else listener.onFailed();
    }
}
