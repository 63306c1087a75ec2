// Stand-in for Share2's Share2 under its obfuscated name c_2 (baishixian Share2 0.9.3; not served):
// c() = shareBySystem(), the system share chooser for one file. Its Builder is b_2: l = setContentType,
// n = setShareFileUri, q = setTitle, j = build.
package gdut.bsx.share2;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

public class c_2 {
    private final Activity activity;
    private final String contentType;
    private final Uri shareFileUri;
    private final String title;

    private c_2(b_2 builder) {
        activity = builder.activity;
        contentType = builder.contentType;
        shareFileUri = builder.shareFileUri;
        title = builder.title;
    }

    public void c() {
        Intent share = new Intent(Intent.ACTION_SEND);
        share.setType(contentType != null ? contentType : "*/*");
        share.putExtra(Intent.EXTRA_STREAM, shareFileUri);
        share.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        activity.startActivity(Intent.createChooser(share, title));
    }

    public static class b_2 {
        private final Activity activity;
        private String contentType;
        private Uri shareFileUri;
        private String title;

        public b_2(Activity activity) {
            this.activity = activity;
        }

        public b_2 l(String contentType) {
            this.contentType = contentType;
            return this;
        }

        public b_2 n(Uri shareFileUri) {
            this.shareFileUri = shareFileUri;
            return this;
        }

        public b_2 q(String title) {
            this.title = title;
            return this;
        }

        public c_2 j() {
            return new c_2(this);
        }
    }
}
