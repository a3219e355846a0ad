package app.ads;

import androidx.annotation.RecentlyNonNull;

import java.util.Objects;

public final class ConsentRequestParameters {

    public final ConsentDebugSettings debugSettings;

    public ConsentRequestParameters(Builder builder) {
        // A null builder throws NullPointerException. debugSettings stays null if it was never
        // set.
        debugSettings = Objects.requireNonNull(builder).debugSettings;
    }

    /**
     * Builder class for {@link ConsentRequestParameters} objects.
     */
    public static final class Builder {
        /**
         * Left null unless assigned before build.
         */
        public ConsentDebugSettings debugSettings;

        /**
         * Returns a {@link ConsentRequestParameters} object with the settings you have configured.
         */
        @RecentlyNonNull
        public final ConsentRequestParameters build() {
            return new ConsentRequestParameters(this);
        }

    }
}
