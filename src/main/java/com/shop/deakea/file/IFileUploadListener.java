/*
 * Callback pair for uploads: the result string on success, or the failed file's path.
 */
package com.shop.deakea.file;

/**
 * @ClassName IFileUploadListener
 */
public interface IFileUploadListener {
    void onFileUploadFinished(String result);

    void onFileUploadFailed(String filePath);
}
