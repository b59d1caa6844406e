/*
 * Static registry holding an atlas name and three name-keyed maps for texture regions, atlases and
 * tiled regions. It also maps integer codes to texture options. The maps start as null, so they
 * must be assigned before use. fromIndex is a pure lookup and touches none of this state.
 */
package app.texture;

import engine.base.core.graphics.texture.BitmapTextureAtlas;
import engine.base.core.graphics.texture.TextureOptions;
import engine.base.core.graphics.texture.TextureRegion;

public class TextureRegistry {
    public static java.lang.String atlasName;
    /**
     * Null until assigned; reading it earlier throws.
     */
    public static java.util.Map<String, TextureRegion> regions = null;
    public static java.util.Map<String, BitmapTextureAtlas> textures = null;
    /**
     * Values are typed Object, so readers must cast to the stored kind.
     */
    public static java.util.Map<String, Object> tiledRegions = null;

    /**
     * Indices 0 to 7 map to fixed texture options. Any other index, including a negative one,
     * yields the default.
     */
    public static TextureOptions fromIndex(int index) {
        // For example, 3 gives REPEATING_BILINEAR and 8 gives DEFAULT.
        switch (index) {
            case 0:
                return TextureOptions.NEAREST;
            case 1:
                return TextureOptions.BILINEAR;
            case 2:
                return TextureOptions.REPEATING_NEAREST;
            case 3:
                return TextureOptions.REPEATING_BILINEAR;
            case 4:
                return TextureOptions.NEAREST_PREMULTIPLYALPHA;
            case 5:
                return TextureOptions.BILINEAR_PREMULTIPLYALPHA;
            case 6:
                return TextureOptions.REPEATING_NEAREST_PREMULTIPLYALPHA;
            case 7:
                return TextureOptions.REPEATING_BILINEAR_PREMULTIPLYALPHA;

            default:
                return TextureOptions.DEFAULT;
        }
    }
}
