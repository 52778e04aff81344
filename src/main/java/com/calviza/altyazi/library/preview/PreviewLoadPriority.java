/*
 * Holds the LoadReason enum, whose one value is IN_VIEW, and a generator class that stores a
 * reason.
 */
package com.calviza.altyazi.library.preview;

public class PreviewLoadPriority {
    public enum LoadReason {
        IN_VIEW
    }

    public static class PreviewLoadPriorityGenerator {
        private final LoadReason _reason;

        public PreviewLoadPriorityGenerator(LoadReason reason) {
            _reason = reason;
        }
    }
}
