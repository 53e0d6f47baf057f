/*
 * Builds a shareable short Firebase Dynamic Link for a learning item and hands the result to
 * listeners. createDynamicLink forms the deep link from the item type and id, then sets the domain
 * prefix and the Android app parameters. It then starts the asynchronous short-link build.
 * ShareLinkCompleteListener receives the item title, type and bitmap to use once the link is
 * ready, and ShareFailureLogger gets any failure.
 */
package app.viewmodel;

import android.app.Application;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import com.google.firebase.dynamiclinks.DynamicLink;
import com.google.firebase.dynamiclinks.FirebaseDynamicLinks;

public class DynamicLinkViewModel extends BaseViewModel2 {
    public Application application;
    public DynamicLinkViewModel(Application application) {
        super(application);
        this.application=application;

    }

    public void createDynamicLink(final String itemId, final String itemTitle, final String itemType, final Bitmap bitmap) {
        String url = "https://learning.example/"+itemType+"/"+itemId;
        DynamicLink.Builder shortLinkBuilder = FirebaseDynamicLinks.getInstance().createDynamicLink();
        Uri myUri = Uri.parse(url);
        shortLinkBuilder.setLink(myUri);
        String url1 = "https://links.example";
        // Legacy short-link hosts are also stored as a bare domain
        if (url1.matches("(https:\\/\\/)?[a-z0-9]{3,}\\.app\\.goo\\.gl$") || url1.matches("(https:\\/\\/)?[a-z0-9]{3,}\\.page\\.link$")) {
            String domain = url1.replace("https://", "");
            shortLinkBuilder.setDynamicLinkDomain(domain);
        }
        shortLinkBuilder.setDomainUriPrefix(url1);
        // The Bundle only carries the package name and a minimum version of 1 into the
        // AndroidParameters builder on the next line.
        Bundle androidParameters = new Bundle();
        androidParameters.putString("apn","com.example.learning");
        androidParameters.putInt("amv", 1);
        shortLinkBuilder.setAndroidParameters(new DynamicLink.AndroidParameters.Builder(androidParameters.getString("apn")).setMinimumVersion(androidParameters.getInt("amv")).build());

        // A short link needs a domain prefix: without one buildShortDynamicLink throws IllegalArgumentException
        shortLinkBuilder.buildShortDynamicLink()
                .addOnCompleteListener(new ShareLinkCompleteListener(this, bitmap, itemTitle, itemType)).addOnFailureListener(ShareFailureLogger.INSTANCE);
    }

}
