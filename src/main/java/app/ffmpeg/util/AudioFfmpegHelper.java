/*
 * Builds FFmpeg-style argument arrays for audio jobs and passes each one, with a b_2 callback, to
 * c_2.a; a lazily created singleton serves the instance methods. createUniqueFilePath picks an
 * output path under the app cache that does not yet exist. splitAudio chains two commands and
 * builds the second only after the first reports return code 0. buildConcatFilter supplies the
 * concat graph for that second step and for concatSegments.
 */
package app.ffmpeg.util;

import a.c.a.b_2;
import a.c.a.c_2;

import android.util.Log;

import com.velbezo.common.HHSApplication;
import com.velbezo.download.DownloadUtils;
import com.velbezo.studio.model.EpisodeSegment;

import java.io.File;
import java.io.RandomAccessFile;
import java.util.ArrayList;

public class AudioFfmpegHelper {

        /**
         * Volatile, so the unlocked first check in getInstance never sees a partly constructed
         * object.
         */
        public static volatile AudioFfmpegHelper instance;
        public static int sessionCount = 1;

        public static AudioFfmpegHelper getInstance() {
            if(instance == null) {
            synchronized (AudioFfmpegHelper.class) {
                if (instance == null) {
                    Log.d("RecorderApp  :" ,"getInstance() ");
                    instance = new AudioFfmpegHelper();
                }
            }
        }
            return instance;
}

        /**
         * Keeps only the letters and digits of the name and tries up to 100 candidates, returning
         * the first that cannot be opened for reading, or null if all 100 open. For example, name
         * "Take 1!" with ".m4a" tries Take1.m4a, then Take11.m4a, then Take12.m4a, and so on.
         */
        public static String createUniqueFilePath(CharSequence name, String extension) {
            String outputFile = null;
            String dirPath = DownloadUtils.getCacheDirPath(HHSApplication.instance);
            String appliedDirPath = dirPath + "/bg_applied/";
            {
                // The bg_applied folder becomes the prefix only if it is a directory after mkdirs;
                // otherwise the cache path is used. Any exception when opening a candidate, not
                // only a missing file, marks that path as free.
                File file = new File(appliedDirPath);
                file.mkdirs();
                if (file.isDirectory()) {
                    dirPath = appliedDirPath;
                }
            }
            String time = "";
            for (int i = 0; i < name.length(); i++) {
                if (!Character.isLetterOrDigit(name.charAt(i)))
                    continue;
                time += name.charAt(i);
            }
            int count = 100;
            for (int i = 0; i < count; ++i) {
                String filePath = dirPath + time + (i > 0 ? i : "") + extension;
                try {
                    RandomAccessFile f = new RandomAccessFile(new File(filePath), "r");
                    f.close();
                } catch (Exception e) {
                    outputFile = filePath;
                    break;
                }
            }
            return outputFile;
        }


/**
 * Each segment becomes an input in list order, and their audio is joined into the [a] stream that
 * -map writes to outpuFile. Inserting at 2*i and 2*i+1 gives the same result as appending, because
 * the list grows in step.
 */
public void concatSegments(ArrayList<EpisodeSegment> segments,String outpuFile, b_2 callback)
{
    ArrayList<String> command = new ArrayList<>();
    for(int i=0;i<segments.size();i++)
    {
        command.add(2*i,"-i");
        command.add((2*i)+1,segments.get(i).getFilePath());
    }
    command.add("-filter_complex");
    command.add(buildConcatFilter(segments.size()));
    command.add("-map");
    command.add("[a]");
    command.add(outpuFile);
    String[] mediaCommand = new String[command.size()];
    command.toArray(mediaCommand);
        Log.d("ffmpeg" , "command = "+mediaCommand.toString());


    c_2.a(mediaCommand,callback);

}

    /**
     * inputFile2 is input 0 at full volume and inputFile1 is input 1 at half volume;
     * duration=first makes the mix last as long as inputFile2.
     */
    public void mixAudio(String inputFile1, String inputFile2, String outputFile, b_2 callback)
    {
        String[] commands= {"-i", inputFile2, "-i", inputFile1, "-filter_complex", "[0:0]volume=1.0[a];[1:0]volume=.5[b];[a][b]amix=inputs=2:duration=first", outputFile};
        c_2.a(commands,callback);


    }

    /**
     * The background file is read by an amovie source with loop set to mLoop (for example
     * amovie=<path>:loop=3[s]) and mixed into outPutLocation. duration=first keeps
     * outPutLocation's length in location1.
     */
    public void loopAudio(String bgAudioPathInCache, int mLoop, String outPutLocation, String location1, b_2 callback)
{
    String tempPath = new StringBuilder().append("amovie=").append(bgAudioPathInCache).append(":loop=").append(mLoop).toString();
String []command = {"-i", outPutLocation , "-filter_complex",tempPath+"[s];[0][s]amix=duration=first", location1};
        c_2.a(command,callback);
}

    /**
     * For n = 2 this returns [0:a][1:a]concat=n=2:v=0:a=1[a]: one audio label per input, no video,
     * and one audio output labelled [a].
     */
    public final String buildConcatFilter(int n) {
        String res = "";
        for (int i = 0; i < n; ++i)
            res += "[" + i + ":a]";
        res += "concat=n=" + n + ":v=0:a=1[a]";
        return res;
    }
    /**
     * Millisecond values get an ms suffix. Part 2 is given as a start and an end, so 5000 and 8000
     * become -ss 5000ms -t 3000ms, while part1Duration is already a length.
     */
    public void splitAudio(long part1Start,long part1Duration,long part2Start,long part2End,String mInput,String outputPart1Path,String outputPart2Path,String outputFinalLocation, b_2 outerCallBack)
    {
        String s1 = part1Start+"ms";

        String t1 = part1Duration+"ms";

        String s2 = part2Start+"ms";

        String  t2 = (part2End-part2Start)+"ms";
        String log = "s1="+s1+"  t1 ="+t1 +" s2="+s2+"  t2 ="+t2+" output file name = " ;
        Log.d("ffmpeg",log+outputFinalLocation);
        // One input feeds two outputs; each -ss/-t/-c copy group applies to the output path that
        // follows it and copies streams without re-encoding.
        String[] argv1 = { "-i", mInput,
                "-ss", s1,
                "-t", t1,
                "-c", "copy", outputPart1Path,
                "-ss", s2,
                "-t", t2,
                "-c", "copy", outputPart2Path

        };
        // Cut both parts first, then concatenate them into the final file
        c_2.a(argv1, new b_2() {
            @Override
            public void a(long executionId, int returnCode) {
                // Only return code 0 starts the concat step, which reports to outerCallBack; any
                // other code reaches outerCallBack directly with the first command's id.
                if (returnCode == 0) {
                    Log.d("ffmpeg","success "+executionId);

                    Log.i("mobile-ffmpeg", "Async command execution completed successfully.");
                    ArrayList<String> command = new ArrayList<>();
                    command.add(0, "-i");
                    command.add(1, outputPart1Path);
                    command.add(2, "-i");
                    command.add(3, outputPart2Path);
                    command.add("-filter_complex");
                    command.add(buildConcatFilter(2));
                    command.add("-map");
                    command.add("[a]");
                    command.add(outputFinalLocation);
                    String[] mediaCommand = new String[command.size()];
                    command.toArray(mediaCommand);
                    Log.d("ffmpeg", "command = " + mediaCommand);
                    c_2.a(mediaCommand, outerCallBack);
                } else {
                    outerCallBack.a(executionId, returnCode);
                }
            }
        });
}
    /**
     * Cuts endTime - startTime milliseconds starting at startTime, using stream copy; for example,
     * 1500 and 4000 give -ss 1500ms -t 2500ms.
     */
    public void trimAudio(long startTime,long endTime,String inputFile,String trimmedFileLocation, b_2 callback) {
        String s1 = startTime+"ms";

        String t1 = (endTime-startTime)+"ms";

        String log = "s1="+s1+"  t1 ="+t1 +" s2= output file name = " ;
        Log.d("ffmpeg",log+trimmedFileLocation);
        String[] argv = { "-i", inputFile,
                "-ss", s1,
                "-t", t1,
               "-c", "copy", trimmedFileLocation

        };
        c_2.a(argv, callback);
    }
}
