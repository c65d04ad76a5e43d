package top.talvolio.bees.example;

import java.io.File;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import top.talvolio.bees.core.server.CommonServer;

/**
 * 示例服务: each poll takes the files found in the folder that filelines.setting names, deletes
 * them and hands on their lines; handleDatas logs each line.
 */
public class FileLinesServer extends CommonServer<String> {

    private static Logger log = LoggerFactory.getLogger(FileLinesServer.class);

    private File folder;

    @Override
    public String name() {
        return "filelines";
    }

    @Override
    public String desc() {
        return "logs the lines of the files dropped into a folder";
    }

    @Override
    public void init() {
        folder = new File(getConfig().getStr("folder"));
        folder.mkdirs();
        // A dropped file is seen within two seconds instead of the default two minutes.
        getConfig().setLoopEmptySleepTime(2000);
    }

    @Override
    @SuppressWarnings("unchecked")
    public <T> List<T> getDatas() {
        List<T> lines = new ArrayList<>();
        for (File file : folder.listFiles(File::isFile)) {
            try {
                lines.addAll((List<T>) Files.readAllLines(file.toPath(), StandardCharsets.UTF_8));
                Files.delete(file.toPath());
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
        }
        return lines;
    }

    @Override
    public <T> void handleDatas(List<T> datas) {
        for (T line : datas) {
            log.info(name() + ": " + line);
        }
    }
}
