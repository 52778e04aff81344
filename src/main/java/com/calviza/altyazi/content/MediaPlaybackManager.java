/*
 * An empty class with an injectable no-argument constructor and nothing else.
 */
package com.calviza.altyazi.content;

import javax.inject.Inject;

public class MediaPlaybackManager {
    @Inject
    public MediaPlaybackManager() {
    }
}
