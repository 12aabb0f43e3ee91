/*
 * Mutable description of a launcher shortcut, filled in through the nested builder and converted
 * to a ShortcutInfoCompat for pinning or updating. The builder validates only the label and the
 * intent. The icon is resolved lazily in toShortcutInfoCompat from an explicit icon, else a
 * drawable, else a bitmap. All fields are public, so callers can also set icon, bitmap or
 * disabledMessage directly.
 */
package shortcut.pin;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.pm.ShortcutInfoCompat;
import androidx.core.graphics.drawable.IconCompat;

import app.bitmap.BitmapUtil;

public class ShortcutData implements Cloneable {

    public Context context;
    public IconCompat icon;
    public String id;

    public boolean enabled = true;
    @Nullable
    public Drawable drawable;
    public CharSequence longLabel;
    public CharSequence shortLabel;

    @Nullable
    public Bitmap bitmap;
    public CharSequence disabledMessage;
    public Intent intent;

    public ShortcutData() {
    }

    @NonNull
    public CharSequence getShortLabel() {
        return shortLabel;
    }

    @NonNull
    public String getId() {
        return id;
    }

    public boolean isEnabled() {
        return enabled;
    }

    /**
     * Shallow copy: the clone shares context, icon, intent, drawable and bitmap with the original.
     */
    @Override
    public Object clone() throws CloneNotSupportedException {
        return super.clone();
    }

    /**
     * When icon is unset, drawable takes precedence over bitmap, and the created icon is stored
     * back in the field. Later calls therefore reuse it and ignore any changes to drawable or
     * bitmap. Throws IllegalArgumentException when none of the three is available. The enabled
     * flag is not copied into the result.
     */
    public ShortcutInfoCompat toShortcutInfoCompat() {
        if (icon == null) {
            Bitmap bitmap1 = bitmap;
            if (drawable != null) {
                bitmap1 = BitmapUtil.drawableToBitmap(drawable);
            }
            if (bitmap1 == null){
                throw new IllegalArgumentException("Shortcut should have a icon");
            }
            icon = IconCompat.createWithBitmap(bitmap1);
        }
        ShortcutInfoCompat.Builder builder = new ShortcutInfoCompat.Builder(context, id);
        builder.setDisabledMessage(disabledMessage)
                .setIntent(intent)
                .setLongLabel(longLabel)
                .setShortLabel(shortLabel)
                .setIcon(icon);
        return builder.build();
    }

    /**
     * build returns the same ShortcutData instance each time, so setter calls made after build
     * still change the returned object.
     */
    public static class ShortcutDataBuilder {
        public final ShortcutData data = new ShortcutData();

        public ShortcutDataBuilder(@NonNull Context context, @NonNull String id) {
            data.context = context;
            data.id = id;
        }

        @NonNull
        public ShortcutData build() {
            // TextUtils.isEmpty treats both a null label and a zero-length label as missing.
            if (TextUtils.isEmpty(data.shortLabel)) {
                throw new IllegalArgumentException("Shortcut must have a non-empty label");
            }
            if (data.intent == null) {
                throw new IllegalArgumentException("Shortcut must have an intent");
            }
            return data;
        }

        @NonNull
        public ShortcutDataBuilder setDrawable(Drawable draw) {
            // Clears any bitmap so the drawable becomes the only image source.
            data.bitmap = null;
            data.drawable = draw;
            return this;
        }

        @NonNull
        public ShortcutDataBuilder setIntent2(@NonNull Intent intent) {
            // Platform shortcut intents must carry an action, so an action-less intent gets
            // ACTION_VIEW. The caller's own Intent object is modified.
            if (TextUtils.isEmpty(intent.getAction())) {
                intent.setAction(Intent.ACTION_VIEW);
            }
            data.intent = intent;
            return this;
        }

        @NonNull
        public ShortcutDataBuilder setShortLabel2(@NonNull CharSequence label) {
            data.shortLabel = label;
            return this;
        }

        @NonNull
        public ShortcutDataBuilder setLongLabel2(@NonNull CharSequence label) {
            data.longLabel = label;
            return this;
        }

        public ShortcutDataBuilder setEnabled(boolean enabled) {
            data.enabled = enabled;
            return this;
        }
    }

}
