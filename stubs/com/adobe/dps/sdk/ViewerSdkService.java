// Stand-in for the viewer SDK service of outside code that no registry serves; ApplicationModule only names it.
package com.adobe.dps.sdk;

public class ViewerSdkService {
    public static class SdkBinder {
    }
}
