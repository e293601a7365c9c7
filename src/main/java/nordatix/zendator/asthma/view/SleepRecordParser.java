/*
 * Turns an ordered list of text sleep records into timed segments. Each segment lasts from one
 * record's start time to the next record's, and its stage label is mapped to a number by
 * toStageCode. A wake record followed by a fall-asleep record becomes a separate awake segment.
 */
package nordatix.zendator.asthma.view;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class SleepRecordParser {

    // 定义睡眠数据的类
    public static class SleepSegment {
        public int stage; // 睡眠阶段
        public int durationMinutes; // 持续时间（分钟）
        public boolean awake; // 是否清醒

        public SleepSegment(int stage, int durationMinutes, boolean awake) {
            this.stage = stage;
            this.durationMinutes = durationMinutes;
            this.awake = awake;
        }
    }

    // 解析睡眠记录
    public static List<SleepSegment> parseRecords(List<String> records) {
        List<SleepSegment> segments = new ArrayList<>();

        SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMddHHmmss");

        // Each record is paired with the next, so n records give at most n-1 segments and the last
        // record only supplies an end time. An empty or single-record list returns an empty list.
        // Every record needs at least three ", "-separated fields, with the second and third
        // holding a value after a full-width colon, or indexing throws.
        for (int i = 0; i < records.size() - 1; i++) { // 遍历每条记录
            String currentRecord = records.get(i);
            String nextRecord = records.get(i + 1);
            String[] currentParts = currentRecord.split(", ");
            String[] nextParts = nextRecord.split(", ");

            String currentStage = currentParts[1].split("：")[1]; // 当前阶段
            String currentStartTime = currentParts[2].split("：")[1]; // 当前开始时间
            String nextStage = nextParts[1].split("：")[1]; // 下一阶段
            String nextStartTime = nextParts[2].split("：")[1]; // 下一开始时间

            try {
                // 计算持续时间
                Date currentStart = sdf.parse(currentStartTime);
                Date nextStart = sdf.parse(nextStartTime);
                long durationMillis = nextStart.getTime() - currentStart.getTime();
                // Truncates to whole minutes: a gap of 45 min 59 s gives 45, and an earlier next
                // time gives a negative value.
                int durationMinutes = (int) (durationMillis / (1000 * 60));

                // 根据当前阶段设置睡眠阶段
                int stageCode = toStageCode(currentStage);
                if (currentStage.equals("醒来") && nextStage.equals("入睡")) {
                    // 记录清醒的分段
                    segments.add(new SleepSegment(-1, durationMinutes, true)); // 使用-1表示清醒
                } else {
                    // 添加睡眠阶段
                    segments.add(new SleepSegment(stageCode, durationMinutes, false));
                }

            } catch (ParseException e) {
                // A bad timestamp only skips that pair, so the result can be shorter than n-1.
                e.printStackTrace(); // 打印异常堆栈信息
            }
        }

        return segments; // 返回解析后的睡眠阶段分段
    }

    // 将中文睡眠阶段转换为数字
    private static int toStageCode(String stage) {
        // Unknown labels return -1, the same code used for awake segments, and only the awake flag
        // tells the two apart.
        switch (stage) {
            case "清醒":
                return 0;
            case "浅睡":
                return 1;
            case "深睡":
                return 2;
            case "REM":
                return 3;
            case "入睡":
                return 4;
            case "醒来":
                return 5;
            default:
                return -1;
        }
    }
}
