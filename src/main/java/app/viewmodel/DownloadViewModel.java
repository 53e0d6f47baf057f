/*
 * Keeps per-type lists of downloaded files as JSON arrays in the app's preferences, one key per
 * type string. Every operation reads the whole list through getDownloadList and changes it in
 * memory; write operations then serialize the full list back and commit it. There is no in-memory
 * cache, so each call sees the last commit. Two extra keys hold the most recent PDF and video
 * download as single objects.
 */
package app.viewmodel;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;

import androidx.annotation.NonNull;

import com.appx.core.model.NewDownloadModel;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.File;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Iterator;

import app.network.api.AppApiService;
import app.network.api.RetrofitClient;
import app.utils.AppUtils;
import app.logging.Logger;

public class DownloadViewModel extends BaseViewModel2 {
    public AppApiService api = RetrofitClient.getInstance().getApiService();
    public SharedPreferences sharedPreferences;
    public SharedPreferences.Editor sharedEditor;
    /**
     * Set on each getDownloadList call to the Gson type of the stored list.
     */
    public Type listType;

    public DownloadViewModel(@NonNull Application application) {
        super(application);

        sharedPreferences = AppUtils.getPreferences(this.application);
        sharedEditor = sharedPreferences.edit();
        this.application.getSharedPreferences("login-check", Context.MODE_PRIVATE).edit();

    }


    /**
     * Appends without checking for an existing entry with the same link, so saving the same
     * download twice stores it twice.
     */
    public void saveDownload(NewDownloadModel newDownloadModel, String type) {
        ArrayList<NewDownloadModel> downloadModels = getDownloadList(type);
        downloadModels.add(newDownloadModel);
        sharedEditor.putString(type, new Gson().toJson(downloadModels));
        sharedEditor.commit();
    }

    /**
     * Rebuilds the list without any entry whose link equals downloadLink, so every duplicate is
     * removed. With no match, the same list is written back unchanged.
     */
    public void removeDownload(String downloadLink, String type) {
        ArrayList<NewDownloadModel> downloadModels = getDownloadList(type);
        ArrayList<NewDownloadModel> newList = new ArrayList<>();
        for (NewDownloadModel model : downloadModels) {
            // Calling equals on downloadLink keeps entries whose link is null, but a null
            // downloadLink argument throws NullPointerException.
            if (!downloadLink.equals(model.getDownloadLink()))
                newList.add(model);
        }
        sharedEditor.putString(type, new Gson().toJson(newList));
        sharedEditor.commit();
    }

    /**
     * Returns the first entry whose saved path matches, or null when none does.
     */
    public NewDownloadModel findBySavedPath(String savedPath, String type) {
        ArrayList<NewDownloadModel> modelArrayList = getDownloadList(type);
        for (NewDownloadModel newDownloadModel : modelArrayList) {
            if (savedPath.equals(newDownloadModel.getSavedPath()))
                return newDownloadModel;
        }

        return null;
    }

    /**
     * Returns the first entry with this link whose saved file still exists on disk. Entries whose
     * file was deleted are skipped rather than removed, so findBySavedPath can still return them.
     */
    public NewDownloadModel findExistingDownload(String link, String type) {
        Iterator<NewDownloadModel> iterator = getDownloadList(type).iterator();
        while (iterator.hasNext()) {
            NewDownloadModel model = iterator.next();
            File f = new File(model.getSavedPath());
            if (f.exists() && link.equals(model.getDownloadLink()))
                return model;
        }
        return null;
    }

    public ArrayList<NewDownloadModel> getDownloadList(String type) {
        listType = new TypeToken<ArrayList<NewDownloadModel>>() {
        }.getType();
        // A missing key makes getString return null, and Gson returns null for null input, so the
        // empty list below covers a type that was never saved.
        ArrayList<NewDownloadModel> downloadModels = new Gson().fromJson(sharedPreferences.getString(type, null), listType);
        if (downloadModels == null) {
            downloadModels = new ArrayList<>();
        }
        return downloadModels;
    }

    /**
     * Sets encryption to "1" on every entry with this link, keeps all entries in their order and
     * writes the list back.
     */
    public void markEncryptedByLink(String link, String type) {
        ArrayList<NewDownloadModel> downloadModels = getDownloadList(type);
        ArrayList<NewDownloadModel> newList = new ArrayList<>();
        for (NewDownloadModel model : downloadModels) {
            if (link.equals(model.getDownloadLink())){
                model.setEncryption("1");
                Logger.log(model.toString());
            }
            newList.add(model);
        }
        sharedEditor.putString(type, new Gson().toJson(newList));
        sharedEditor.commit();
    }

    /**
     * Same walk as markEncryptedByLink, but it matches on saved path and takes the encryption
     * value from the caller.
     */
    public void setEncryptionByPath(String path, String type, String encryption) {
        ArrayList<NewDownloadModel> downloadModels = getDownloadList(type);
        ArrayList<NewDownloadModel> newList = new ArrayList<>();
        for (NewDownloadModel model : downloadModels) {
            if (path.equals(model.getSavedPath())) {
                Logger.log("matched");
                model.setEncryption(encryption);
                Logger.log(model.toString());
            }
            newList.add(model);
        }
        sharedEditor.putString(type, new Gson().toJson(newList));
        sharedEditor.commit();
    }

    /**
     * Stores a single model, replacing any previous one; this key is separate from the per-type
     * lists.
     */
    public void saveLatestPdf(NewDownloadModel newDownloadModel) {
        sharedEditor.putString("LATEST_PDF_DOWNLOAD_MODEL", new Gson().toJson(newDownloadModel));
        sharedEditor.commit();
    }

    public void saveLatestVideo(NewDownloadModel newDownloadModel) {
        sharedEditor.putString("LATEST_VIDEO_DOWNLOAD_MODEL", new Gson().toJson(newDownloadModel));
        sharedEditor.commit();
    }
}
