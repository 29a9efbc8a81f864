package app.media;

import java.io.FileOutputStream;

public final class FileReopenTask implements Runnable {
    public final Logger owner;

    public FileReopenTask(Logger logger) {
        owner = logger;
    }

    @Override
    public final void run() {
        try {
            if (owner.outputStream != null) {
                owner.outputStream.close();
            }
            owner.outputStream = new FileOutputStream(owner.logFile, false);
        } catch (Exception e) {
            owner.logFile = null;
            e.printStackTrace();
        }
    }
}
