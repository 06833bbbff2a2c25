package org.litepal.crud;

import org.litepal.LitePal;

/**
 * Stand-in for LitePal's model base; the model's own "id" field is its key.
 */
public class LitePalSupport {

    public boolean save() {
        // Failures are thrown here, whereas LitePal's save catches them and returns false.
        return LitePal.save(this);
    }
}
