// Stand-in for com.google.firebase.dynamiclinks.ShortDynamicLink (firebase-dynamic-links is not served).
package com.google.firebase.dynamiclinks;

import android.net.Uri;

public interface ShortDynamicLink {
    Uri getShortLink();
}
