/*
 * Passes type and length through from a wrapped body. While writing, it sends the bytes through a
 * counting sink that calls mCallback.onLoading with the total and the running count after each
 * chunk. A new counter starts on every writeTo, so a second write reports from zero.
 */
package com.shop.deakea.file;

import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okio.Buffer;
import okio.BufferedSink;
import okio.ForwardingSink;
import okio.Okio;

/**
 * Wraps a request body and reports to the callback how many of its bytes have been written.
 */
public class FileRequestBody<T> extends RequestBody {

    private final RequestBody mRequestBody;
    private final RetrofitCallback<T> mCallback;

    public FileRequestBody(RequestBody requestBody, RetrofitCallback<T> callback) {
        mRequestBody = requestBody;
        mCallback = callback;
    }

    @Override
    public MediaType contentType() {
        return mRequestBody.contentType();
    }

    @Override
    public long contentLength() throws IOException {
        return mRequestBody.contentLength();
    }

    @Override
    public void writeTo(BufferedSink sink) throws IOException {
        // Read once per write; it is -1 when the wrapped body does not know its length.
        long total = contentLength();
        BufferedSink counting = Okio.buffer(new ForwardingSink(sink) {
            private long written;

            @Override
            public void write(Buffer source, long byteCount) throws IOException {
                // Bytes reach the real sink before the count grows.
                super.write(source, byteCount);
                written += byteCount;
                mCallback.onLoading(total, written);
            }
        });
        mRequestBody.writeTo(counting);
        // Pushes bytes still held in the buffer through the counter; without this the last chunk
        // and its report would be lost.
        counting.flush();
    }
}
