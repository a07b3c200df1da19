// Stand-in for the ad SDK's native media content type.
package c.d.b.c.a;

import com.google.android.gms.ads.MediaContent;

public interface n extends MediaContent {
}
