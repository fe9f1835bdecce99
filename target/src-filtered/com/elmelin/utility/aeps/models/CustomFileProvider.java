package com.elmelin.utility.aeps.models;

import androidx.core.content.FileProvider;

/**
 * A distinct subclass lets the manifest declare its own provider entry beside any other
 * FileProvider.
 */
public class CustomFileProvider extends FileProvider {
}
