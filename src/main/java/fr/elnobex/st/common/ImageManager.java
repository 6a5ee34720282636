package fr.elnobex.st.common;

/**
 * Held by LoaderImageViewDetail beside its SoftImageCache; the view loads its images itself.
 */
public class ImageManager {
}
