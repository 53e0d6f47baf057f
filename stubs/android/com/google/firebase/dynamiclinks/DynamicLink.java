// Stand-in for com.google.firebase.dynamiclinks.DynamicLink (firebase-dynamic-links is not served): the link is
// <domainUriPrefix>/?link=<deep link>&apn=<package>&amv=<min version>; with no shortening service, the "short" link is that link.
package com.google.firebase.dynamiclinks;

import android.net.Uri;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public final class DynamicLink {
    private final Uri uri;

    DynamicLink(Uri uri) {
        this.uri = uri;
    }

    public Uri getUri() {
        return uri;
    }

    public static final class AndroidParameters {
        final String packageName;
        final int minimumVersion;

        AndroidParameters(String packageName, int minimumVersion) {
            this.packageName = packageName;
            this.minimumVersion = minimumVersion;
        }

        public static final class Builder {
            private final String packageName;
            private int minimumVersion;

            public Builder(String packageName) {
                this.packageName = packageName;
            }

            public Builder setMinimumVersion(int minimumVersion) {
                this.minimumVersion = minimumVersion;
                return this;
            }

            public AndroidParameters build() {
                return new AndroidParameters(packageName, minimumVersion);
            }
        }
    }

    public static final class Builder {
        private Uri link;
        private String domainUriPrefix;
        private AndroidParameters android;

        Builder() {
        }

        public Builder setLink(Uri link) {
            this.link = link;
            return this;
        }

        public Builder setDomainUriPrefix(String domainUriPrefix) {
            this.domainUriPrefix = domainUriPrefix.startsWith("http") ? domainUriPrefix : "https://" + domainUriPrefix;
            return this;
        }

        public Builder setDynamicLinkDomain(String domain) {
            return setDomainUriPrefix(domain);
        }

        public Builder setAndroidParameters(AndroidParameters androidParameters) {
            this.android = androidParameters;
            return this;
        }

        public DynamicLink buildDynamicLink() {
            if (domainUriPrefix == null || domainUriPrefix.isEmpty()) {
                throw new IllegalArgumentException("FDL domain is missing. Set with setDomainUriPrefix() or setDynamicLinkDomain().");
            }
            Uri.Builder uri = Uri.parse(domainUriPrefix.replaceAll("/+$", "") + "/").buildUpon();
            if (link != null) uri.appendQueryParameter("link", link.toString());
            if (android != null) {
                uri.appendQueryParameter("apn", android.packageName);
                if (android.minimumVersion > 0) uri.appendQueryParameter("amv", String.valueOf(android.minimumVersion));
            }
            return new DynamicLink(uri.build());
        }

        /** Throws at once when the domain is missing, as the real builder does. */
        public Task<ShortDynamicLink> buildShortDynamicLink() {
            Uri built = buildDynamicLink().getUri();
            return Tasks.forResult(() -> built);
        }
    }
}
