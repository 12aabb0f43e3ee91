/*
 * Stand-in for the one-key login SDK's auth-page UI configuration and its builder. The stand-in never
 * shows an auth page, so the builder takes the settings the app passes and keeps none of them.
 */
package theme;

import android.graphics.drawable.Drawable;
import android.view.View;

public class AuthThemeConfig {

    public static class Builder {
        public Builder S1(boolean dialogTheme, int width, int height, int offsetX, int offsetY, boolean bottom) {
            return this;
        }

        public Builder O1(Drawable background) {
            return this;
        }

        public Builder P1(boolean value) {
            return this;
        }

        public Builder J1(View view, boolean onTitleBar, boolean clickable, View.OnClickListener listener) {
            return this;
        }

        public Builder Y1(boolean value) {
            return this;
        }

        public Builder Z1(int value) {
            return this;
        }

        public Builder b2(int value) {
            return this;
        }

        public Builder U1(int value) {
            return this;
        }

        public Builder X1(int value) {
            return this;
        }

        public Builder V1(String text) {
            return this;
        }

        public Builder W1(int value) {
            return this;
        }

        public Builder T1(Drawable drawable) {
            return this;
        }

        public Builder i2(boolean value) {
            return this;
        }

        public Builder g2(boolean value) {
            return this;
        }

        public Builder R1(Drawable drawable) {
            return this;
        }

        public Builder j2(Drawable drawable) {
            return this;
        }

        public Builder Q1(int width, int height) {
            return this;
        }

        public Builder d2(int value) {
            return this;
        }

        public Builder e2(int value) {
            return this;
        }

        public Builder k2(int first, int second) {
            return this;
        }

        public Builder f2(boolean value) {
            return this;
        }

        public Builder c2(boolean value) {
            return this;
        }

        public Builder L1(int baseColor, int linkColor) {
            return this;
        }

        public Builder a2(int color) {
            return this;
        }

        public Builder M1(String name, String url) {
            return this;
        }

        public Builder N1(String name, String url) {
            return this;
        }

        public Builder h2(String text1, String text2, String text3, String text4, String text5) {
            return this;
        }

        /**
         * K1 returns a new AuthThemeConfig, which has no fields, so every config the app builds
         * here is alike and none holds the values passed to the setters before it; the SDK's own
         * builder puts those settings into the config it returns.
         */
        public AuthThemeConfig K1() {
            return new AuthThemeConfig();
        }
    }
}
