/*
 * Renames a recording's file within the recordings directory and then updates its database row.
 * Any step that fails ends the job with onFailure on the mainThread executor. The caller's
 * Recording is changed only afterwards, by RenameResultNotifier, when the update succeeds.
 */
package app.recording.async;

import app.util.AppUtils;
import app.util.FileNameUtils;

import android.content.Context;

import com.velbezo.record.database.Recording;
import com.velbezo.record.database.RecordingsRepository;
import com.velbezo.record.database.RecordingsRepositoryInterface;

import java.io.File;

public final class RenameRecordingJob implements Runnable {
    public final RecordingsRepository repository;
    public final Context context;
    public final String fileName;
    public final Recording recording;
    public final RecordingsRepositoryInterface.OperationResult callback;
    
    public RenameRecordingJob(RecordingsRepository repo, Context con, String files,
                              Recording r, RecordingsRepositoryInterface.OperationResult cb) {

        repository = repo;
        context = con;
        fileName = files;
        recording = r;
        callback = cb;
    }
    
    @Override
    public void run() {

        String recordingsDir = AppUtils.getRecordingsDir(context, false);
        // The target path is the recordings directory, a slash, the new name and the old file's
        // extension. The extension is appended directly after the name with no separator added
        // here.
        String path = recordingsDir + "/" + fileName + FileNameUtils.getExtension(recording.getFilePath());
        
        File file = new File(path);
        //checking the duplicate files in the recording directory
        if (file.exists() && !file.isDirectory()) {
            repository.appExecutors.mainThread.execute(callback::onFailure);
            return;
        }
        
        File f = new File(recording.getFilePath());
        
        //rename operation failed
        if (!f.renameTo(file)) {
            repository.appExecutors.mainThread.execute(callback::onFailure);
            return;
        }
        
        //creating a new object with the updated values
        Recording newRecording = new Recording(recording.getId(), fileName, path, recording.getLength(),
                recording.getTimeAdded());
        int result = repository.recordingsDao.updateRecording(newRecording);
        repository.appExecutors.mainThread.execute(new RenameResultNotifier(repository, result, recording, fileName, newRecording, callback));
    }
}
