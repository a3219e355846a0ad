/*
 * Declares one call that returns a g_2 holding an AppSetIdInfo.
 */
package app.appset;

import d3.g_2;

public interface AppSetIdClient {
    g_2<AppSetIdInfo> getAppSetIdInfo();
}
