/*
 * Unchecked Error whose message quotes the duplicated tiled-region name, so callers need not
 * declare it.
 */
package app.texture;

import app.util.text.StringHelper;

public class DuplicateRegionException extends Error {

    public DuplicateRegionException(String name) {
        super(
                StringHelper.concatThree("Texturs.createNewRegion() Tiled region name: '", name, "' is duplicated.")
        );
    }
}
