/*
 * Holds one recording's path, its start and end timestamps and a status code, and derives its
 * length from the two timestamps. The setters are independent, so the durations only mean
 * something once both times are set.
 */
package syvelio.mage.audio.file;

import syvelio.mage.log.Logger;

public class AudioFile{

    private String path = "";
    private long startTime = 0;
    private long endTime = 0;
    private int status = 0;

    public void setPath(String path) {
        this.path = path;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public long getEndTime() {
        return endTime;
    }

    public String getPath() {
        return path;
    }

    public long getStartTime() {
        return startTime;
    }

    @Override
    public String toString() {

        StringBuilder sb = new StringBuilder();
        // Building this string calls getDuringBySecond, so every toString also writes a log line.
        sb.append("path = " + path + "\n")
                .append("startTime = " + startTime + "\n")
                .append("endTime = " + endTime + "\n")
                .append("status = " + status + "\n")
                .append("duringBySecond = " + getDuringBySecond() + "\n")
                .append("duringByMilliSecond = " + getDuringByMilliSecond() + "\n");

        return sb.toString();
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    public long getDuringBySecond() {
        // The times are treated as milliseconds, and integer division truncates. For example,
        // start 1000 and end 3500 give 2500 ms and len 2, and an end before the start gives a
        // negative value.
        long len = (endTime - startTime) / 1000;

        Logger.log("AudioFile","startTime = "+startTime+" , " +
                "endTime = "+endTime+" , " +
                "len = "+len);

        return len;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public long getDuringByMilliSecond(){
        return endTime - startTime;
    }
}
