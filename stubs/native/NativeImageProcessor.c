/*
 * Stand-in for the photo-filter native library that SelfieEditingActivity loads. No package
 * serves it for this host and no app code calls into it, so it exports nothing: it only lets
 * System.loadLibrary("NativeImageProcessor") succeed.
 */
