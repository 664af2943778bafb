// Stand-in for Facebook's ShareLinkContent; its builder is the content itself.
package com.facebook.share.model;

import android.net.Uri;

public class ShareLinkContent {
    public Uri contentUrl;
    public String quote;

    public static class Builder extends ShareLinkContent {
        public Builder setContentUrl(Uri contentUrl) {
            this.contentUrl = contentUrl;
            return this;
        }

        public Builder setQuote(String quote) {
            this.quote = quote;
            return this;
        }

        /**
         * Returns the builder itself, so later setters alter content already built.
         */
        public ShareLinkContent build() {
            return this;
        }
    }
}
