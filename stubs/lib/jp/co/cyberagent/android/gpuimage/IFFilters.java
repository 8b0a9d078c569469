/*
 * Stand-in for the Instagram-style GPUImage filter pack ("IF" filters, each built with a Context that
 * loads its lookup textures), which no registry serves: plain filter objects that GPUImage leaves as is.
 */
package jp.co.cyberagent.android.gpuimage;

import android.content.Context;

/**
 * Each filter here ignores its Context and has no effect, so GPUImage returns images unchanged;
 * the library's filters load lookup textures through the Context and recolour the image.
 */
public final class IFFilters {
    private IFFilters() {
    }

    public static class IF1977Filter extends GPUImageFilter {
        public IF1977Filter(Context context) {
        }
    }

    public static class IFAmaroFilter extends GPUImageFilter {
        public IFAmaroFilter(Context context) {
        }
    }

    public static class IFHefeFilter extends GPUImageFilter {
        public IFHefeFilter(Context context) {
        }
    }

    public static class IFHudsonFilter extends GPUImageFilter {
        public IFHudsonFilter(Context context) {
        }
    }

    public static class IFInkwellFilter extends GPUImageFilter {
        public IFInkwellFilter(Context context) {
        }
    }

    public static class IFLomoFilter extends GPUImageFilter {
        public IFLomoFilter(Context context) {
        }
    }

    public static class IFLordKelvinFilter extends GPUImageFilter {
        public IFLordKelvinFilter(Context context) {
        }
    }

    public static class IFNashvilleFilter extends GPUImageFilter {
        public IFNashvilleFilter(Context context) {
        }
    }

    public static class IFRiseFilter extends GPUImageFilter {
        public IFRiseFilter(Context context) {
        }
    }

    public static class IFSierraFilter extends GPUImageFilter {
        public IFSierraFilter(Context context) {
        }
    }

    public static class IFToasterFilter extends GPUImageFilter {
        public IFToasterFilter(Context context) {
        }
    }

    public static class IFValenciaFilter extends GPUImageFilter {
        public IFValenciaFilter(Context context) {
        }
    }

    public static class IFWaldenFilter extends GPUImageFilter {
        public IFWaldenFilter(Context context) {
        }
    }

    public static class IFXproIIFilter extends GPUImageFilter {
        public IFXproIIFilter(Context context) {
        }
    }
}
