/*
 * Extends FileProvider and adds nothing, so all behavior comes from FileProvider.
 */
package com.zalderia.staff.utils;

import androidx.core.content.FileProvider;

public class GenericFileProvider extends FileProvider {

}
