package pl.droidsonroids.gif;

/**
 * A limited version of dynamically created automatic R resources class
 */
public final class R {

    /**
     * GIF dynamic resources
     */
    public static final class styleable {
        /**
         * Attributes that can be used with a GifTextureView.
         * <p>Includes the following attributes:</p>
         * <table>
         * <colgroup align="left" />
         * <colgroup align="left" />
         * <tr><th>Attribute</th><th>Description</th></tr>
         * <tr><td><code>{@link #GifTextureView_gifSource pl.droidsonroids.gif:gifSource}</code></td><td></td></tr>
         * <tr><td><code>{@link #GifTextureView_isOpaque pl.droidsonroids.gif:isOpaque}</code></td><td></td></tr>
         * </table>
         * @see #GifTextureView_gifSource
         * @see #GifTextureView_isOpaque
         */
        public static final int[] GifTextureView = {
                R.attr.gifSource,
                R.attr.isOpaque
        };
        /**
         * <p>This symbol is the offset where the {@link pl.droidsonroids.gif.R.attr#gifSource}
         * attribute's value can be found in the {@link #GifTextureView} array.
         *
         *
         * @attr name pl.droidsonroids.gif:gifSource
         */
        public static final int GifTextureView_gifSource = 0x00000000;
        /**
         * <p>This symbol is the offset where the {@link pl.droidsonroids.gif.R.attr#isOpaque}
         * attribute's value can be found in the {@link #GifTextureView} array.
         *
         *
         * @attr name pl.droidsonroids.gif:isOpaque
         */
        public static final int GifTextureView_isOpaque = 1;

        /**
         * Attributes that can be used with a GifView.
         * <p>Includes the following attributes:</p>
         * <table>
         * <colgroup align="left" />
         * <colgroup align="left" />
         * <tr><th>Attribute</th><th>Description</th></tr>
         * <tr><td><code>{@link #GifView_freezesAnimation pl.droidsonroids.gif:freezesAnimation}</code></td><td></td></tr>
         * <tr><td><code>{@link #GifView_loopCount pl.droidsonroids.gif:loopCount}</code></td><td></td></tr>
         * </table>
         * @see #GifView_freezesAnimation
         * @see #GifView_loopCount
         */
        public static final int[] GifView = {
                R.attr.freezesAnimation,
                R.attr.loopCount
        };
        /**
         * <p>This symbol is the offset where the {@link pl.droidsonroids.gif.R.attr#freezesAnimation}
         * attribute's value can be found in the {@link #GifView} array.
         *
         *
         * @attr name pl.droidsonroids.gif:freezesAnimation
         */
        public static final int GifView_freezesAnimation = 0;
        /**
         * <p>This symbol is the offset where the {@link pl.droidsonroids.gif.R.attr#loopCount}
         * attribute's value can be found in the {@link #GifView} array.
         *
         *
         * @attr name pl.droidsonroids.gif:loopCount
         */
        public static final int GifView_loopCount = 1;
    }

    /**
     * GIF dynamic resources
     */
    public static final class attr {
        public static final int freezesAnimation = 2130968737;

        public static final int gifSource = 2130968739;

        public static final int isOpaque = 2130968758;

        public static final int loopCount = 2130968845;
    }
}
