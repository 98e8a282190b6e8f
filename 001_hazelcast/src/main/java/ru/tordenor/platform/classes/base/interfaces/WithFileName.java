package ru.tordenor.platform.classes.base.interfaces;

/**
 * An object loaded from a file, which reports that file's name.
 */
public interface WithFileName {

    String getFileName();

}
