package unnamed;

import android.os.ParcelFileDescriptor;
import android.util.Log;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.DataSource;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.data.DataFetcher;
import com.bumptech.glide.load.model.ModelLoaderFactory;
import com.bumptech.glide.load.model.MultiModelLoaderFactory;
import com.bumptech.glide.load.Options;
import com.bumptech.glide.signature.ObjectKey;

/**
 * Loads data from {@link File} models using a {@link FileOpener}.
 *
 * @param <Data> The type of data that can be obtained for a {@link File}.
 */
public class FileLoader<Data> implements ModelLoader
{
    public final FileOpener<Data> fileOpener;

    public FileLoader(FileOpener<Data> fileOpener)
    {
        this.fileOpener = fileOpener;
    }

    /**
     * Every File is accepted, whether or not it exists.
     */
    @Override
    public boolean handles(Object o)
    {
        File model = (File) o;
        return true;
    }

    @Override
    public ModelLoader.LoadData buildLoadData(Object o, int width, int height, Options options)
    {
        // Nothing is opened here. FileFetcher opens the file only when e() runs, and the loader
        // adds a ky key for the file.
        File file = (File) o;
        return new ModelLoader.LoadData<>(new ObjectKey(file), new FileFetcher<>(file,
            fileOpener));
    }

    /**
     * An interface for opening and closing a specific type of data from a file.
     *
     * @param <Data> The type of data that can be obtained for a {@link File}.
     */
    public interface FileOpener<Data>
    {
        /**
         * Opens and returns the data for the given file.
         *
         * @param file The file whose data we want.
         * @throws FileNotFoundException if no such file can be found.
         */
        Data open(File file) throws FileNotFoundException;

        /**
         * Closes the given data.
         *
         * @param data The data returned from
         *              {@link #open(java.io.File)}.
         * @throws IOException if the data cannot be closed.
         */
        void close2(Data data) throws IOException;

        /**
         * Returns the class of data that can be opened for a file.
         */
        Class<Data> getDataClass();
    }

    /**
     * Fetches the data contained within a file.
     *
     * @param <Data> The type of data contained within the file.
     */
    public static final class FileFetcher<Data> implements DataFetcher<Data>
    {
        public final File file;
        public final FileOpener<Data> fileOpener;
        /**
         * Stays null until an open succeeds, and holds the opened data for b() to close.
         */
        public Data data;

        public FileFetcher(File file, FileOpener<Data> fileOpener)
        {
            this.file = file;
            this.fileOpener = fileOpener;
        }

        @Override
        public void loadData(Priority priority, DataFetcher.DataCallback<? super Data> callback)
        {
            try
            {
                // data is assigned before the callback, so b() can still close it afterwards.
                data = fileOpener.open(file);
                callback.onDataReady(data);
            }
            catch (FileNotFoundException e)
            {
                // Logging depends on the "FileLoader" tag at DEBUG. The failure is always reported
                // through callback.c and never thrown.
                if (Log.isLoggable("FileLoader", Log.DEBUG))
                {
                    Log.d("FileLoader", "Failed to open file", e);
                }
                callback.onLoadFailed(e);
            }
        }

        @Override
        public void cleanup()
        {
            // When e() failed or never ran, nothing was opened and there is nothing to close.
            if (data != null)
            {
                try
                {
                    // Close failures are swallowed so cleanup never throws.
                    fileOpener.close2(data);
                }
                catch (IOException e)
                {
                    // Ignored.
                }
            }
        }

        /**
         * e() completes its work before returning, so no work is left in flight to stop.
         */
        @Override
        public void cancel()
        {
            // Do nothing.
        }

        @Override
        public Class<Data> getDataClass()
        {
            return fileOpener.getDataClass();
        }

        @Override
        public DataSource getDataSource()
        {
            // LOCAL, because the data is read from a file on the device.
            return DataSource.LOCAL;
        }
    }

    /**
     * A factory whose {@link FileOpener} opens {@link InputStream}s for files.
     */
    public static class FileStreamFactory extends FileModelLoaderFactory<InputStream>
    {
        public FileStreamFactory()
        {
            super(new FileOpener<InputStream>()
            {
                @Override
                public InputStream open(File file) throws FileNotFoundException
                {
                    return new FileInputStream(file);
                }

                @Override
                public void close2(InputStream inputStream) throws IOException
                {
                    inputStream.close();
                }

                @Override
                public Class<InputStream> getDataClass()
                {
                    return InputStream.class;
                }
            });
        }
    }

    /**
     * A factory whose {@link FileOpener} opens {@link ParcelFileDescriptor}s for files.
     */
    public static class FileDescriptorFactory extends FileModelLoaderFactory<ParcelFileDescriptor>
    {
        public FileDescriptorFactory()
        {
            super(new FileOpener<ParcelFileDescriptor>()
            {
                @Override
                public ParcelFileDescriptor open(File file) throws FileNotFoundException
                {
                    // Opened read-only, so the loader cannot write to the file.
                    return ParcelFileDescriptor.open(file, ParcelFileDescriptor.MODE_READ_ONLY);
                }

                @Override
                public Class<ParcelFileDescriptor> getDataClass()
                {
                    return ParcelFileDescriptor.class;
                }

                @Override
                public void close2(ParcelFileDescriptor o) throws IOException
                {
                    o.close();
                }
            });
        }
    }

    /**
     * Produces {@link FileLoader}s using the given {@link FileOpener} to obtain data.
     *
     * @param <Data> The type of data that will be obtained for files.
     */
    public static class FileModelLoaderFactory<Data> implements ModelLoaderFactory<File, Data>
    {
        public final FileOpener<Data> fileOpener;

        public FileModelLoaderFactory(FileOpener<Data> fileOpener)
        {
            this.fileOpener = fileOpener;
        }

        @Override
        public final ModelLoader<File, Data> build(MultiModelLoaderFactory multiFactory)
        {
            // Each call returns a new loader, and all of them share this factory's single opener.
            return new FileLoader<>(fileOpener);
        }

        @Override
        public void teardown() {
        }
    }
}
