/*
 * Adds nothing to FileProvider, so it inherits all of its file-sharing behaviour unchanged.
 */
package app.lanberia.utils;

import androidx.core.content.FileProvider;

public class GenericFileProvider extends FileProvider {
}
