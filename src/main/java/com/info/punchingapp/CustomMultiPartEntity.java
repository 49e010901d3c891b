/*
 * Reports upload progress for a multipart HTTP body. writeTo wraps the destination stream in a
 * CountingOutputStream, which passes every write through and tells the ProgressListener the
 * running byte total. The total counts everything the entity writes, boundaries and part headers
 * included.
 */
package com.info.punchingapp;

import java.io.FilterOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.Charset;

import org.apache.http.entity.mime.HttpMultipartMode;
import org.apache.http.entity.mime.MultipartEntity;

public class CustomMultiPartEntity extends MultipartEntity {

    private final ProgressListener listener;

    public CustomMultiPartEntity( final ProgressListener listener) {
        super();
        this.listener = listener;
    }

    public CustomMultiPartEntity( final HttpMultipartMode mode, final ProgressListener listener) {
        super(mode);
        this.listener = listener;
    }

    public CustomMultiPartEntity(final HttpMultipartMode mode, final String boundary,
                                 final Charset charset, final ProgressListener listener) {
        super(mode, boundary, charset);
        this.listener = listener;
    }

    @Override
    public void writeTo(final OutputStream outstream) throws IOException {
        // A new counter is made on each call, so writing the entity a second time, for example on
        // a retry, restarts the total at 0.
        super.writeTo(new CountingOutputStream(outstream, this.listener));
    }

    public static interface ProgressListener {
        void transferred(long num);
    }

    public static class CountingOutputStream extends FilterOutputStream {
        private final ProgressListener listener;
        private long transferred;

        public CountingOutputStream(final OutputStream out, final ProgressListener listener) {
            super(out);
            this.listener = listener;
            this.transferred = 0;
        }

        @Override
        public void write(byte[] b, int off, int len) throws IOException {
            // Writes straight to the wrapped stream; super.write(byte[], int, int) would go through write(int) and count twice.
            out.write(b, off, len);
            this.transferred += len;
            // The listener gets the cumulative count after every write, so writes of 4096 and then
            // 1000 bytes report 4096 and then 5096. It is called unconditionally, so a null
            // listener throws here.
            this.listener.transferred(this.transferred);
        }

        @Override
        public void write(int b) throws IOException {
            out.write(b);
            this.transferred++;
            this.listener.transferred(this.transferred);
        }
    }
}
