package app.viewmodel;

import android.app.Application;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import links.LinkFactory;
import linkservice.ShortLinkService;
import views.ProgressViews;

public class DynamicLinkViewModel extends BaseViewModel2 {
    public Application application;
    public DynamicLinkViewModel(Application application) {
        super(application);
        this.application=application;

    }

    public void createDynamicLink(final String itemId, final String itemTitle, final String itemType, final Bitmap bitmap) {
        String url = "https://learning.example/"+itemType+"/"+itemId;
        ProgressViews shortLinkBuilder = LinkFactory.getInstance().createDynamicLink();
        Uri myUri = Uri.parse(url);
        ((Bundle) shortLinkBuilder.linkParams).putParcelable("link",myUri);
        String url1 = "https://links.example";
        // Legacy short-link hosts are also stored as a bare domain
        if (url1.matches("(https:\\/\\/)?[a-z0-9]{3,}\\.app\\.goo\\.gl$") || url1.matches("(https:\\/\\/)?[a-z0-9]{3,}\\.page\\.link$")) {
            String domain = url1.replace("https://", "");
            ((Bundle) shortLinkBuilder.params).putString("domain",domain);
        }
        ((Bundle) shortLinkBuilder.params).putString("domainUriPrefix",url1);
        Bundle androidParameters = new Bundle();
        // These Android keys are merged into the link params: the package name, and 1 as the
        // minimum version.
        androidParameters.putString("apn","com.example.learning");
        androidParameters.putInt("amv", 1);
        ((Bundle) shortLinkBuilder.linkParams).putAll(androidParameters);

        shortLinkBuilder.prepare();

        ShortLinkService linkService = (ShortLinkService) shortLinkBuilder.client;
        // Client and params are read only after prepare() has run.
        Bundle params = (Bundle) shortLinkBuilder.params;
        Uri dynamicLink = (Uri) params.getParcelable("dynamicLink");
        // A short link needs either a domain prefix or a complete long link
        if (TextUtils.isEmpty(params.getString("domainUriPrefix")) && dynamicLink == null) {
            throw new IllegalArgumentException("FDL domain is missing. Set with setDomainUriPrefix() or setDynamicLinkDomain().");
        }
        linkService.api.execute(1, new ShortLinkService.ShortLinkRequest(params))
                .addOnSuccessListener(new ShareLinkListener(this, bitmap, itemTitle, itemType));
    }

}
