/*
 * Immutable value holding one log request: two timestamps, the client info, an optional numeric
 * log source, an optional log source name and the event list. equals, hashCode and toString each
 * cover all six fields plus the constant Protocol.DEFAULT, so that constant never makes two
 * requests differ. clientInfo and logEvents are used without null checks, so they must be non-null
 * for these methods to complete.
 */
package unnamed;

import com.google.android.datatransport.cct.internal.ClientInfo;

import java.util.ArrayList;

public final class LogRequest extends LogRecordBase {
    public final long requestTimeMs;
    public final long requestUptimeMs;
    public final ClientInfo clientInfo;
    public final Integer logSource;
    public final String logSourceName;
    public final ArrayList logEvents;

    public LogRequest(long requestTimeMs, long requestUptimeMs, ClientInfo clientInfo, Integer logSource, String logSourceName, ArrayList logEvents) {
        super();
        this.requestTimeMs = requestTimeMs;
        this.requestUptimeMs = requestUptimeMs;
        this.clientInfo = clientInfo;
        this.logSource = logSource;
        this.logSourceName = logSourceName;
        this.logEvents = logEvents;
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj != this) {
            if (obj instanceof LogRecordBase) {
                LogRequest other = (LogRequest) obj;
                if (this.requestTimeMs == other.requestTimeMs && this.requestUptimeMs == other.requestUptimeMs && this.clientInfo.equals(other.clientInfo)) {
                    Integer otherSource = other.logSource;
                    Integer source = this.logSource;
                    // The two optional fields compare null-safely, so two nulls count as equal.
                    if (source == null ? otherSource == null : source.equals(otherSource)) {
                        String otherName = other.logSourceName;
                        String name = this.logSourceName;
                        if ((name == null ? otherName == null : name.equals(otherName)) && this.logEvents.equals(other.logEvents)) {
                            Protocol tier = Protocol.DEFAULT;
                            if (tier.equals(tier)) {
                                return true;
                            }
                        }
                    }
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        long timeMs = this.requestTimeMs;
        long uptimeMs = this.requestUptimeMs;
        int clientHash = this.clientInfo.hashCode();
        Integer num = this.logSource;
        int nameHash = 0;
        int sourceHash = num == null ? 0 : num.hashCode();
        String str = this.logSourceName;
        if (str != null) {
            nameHash = str.hashCode();
        }
        // Each field is folded in turn as h = (h * 1000003) ^ fieldHash, starting from 1000003 ^
        // timeHash. Each long is folded to an int by XOR-ing its high 32 bits with its low 32
        // bits, and a null optional field contributes 0. Example: requestTimeMs 1 gives 1 ^
        // 1000003 = 1000002 before the first multiply.
        return ((((((((((((((int) (timeMs ^ (timeMs >>> 32))) ^ 1000003) * 1000003) ^ ((int) (uptimeMs ^ (uptimeMs >>> 32)))) * 1000003) ^ clientHash) * 1000003) ^ sourceHash) * 1000003) ^ nameHash) * 1000003) ^ this.logEvents.hashCode()) * 1000003) ^ Protocol.DEFAULT.hashCode();
    }

    @Override
    public final String toString() {
        return "LogRequest{requestTimeMs=" + this.requestTimeMs + ", requestUptimeMs=" + this.requestUptimeMs + ", clientInfo=" + this.clientInfo + ", logSource=" + this.logSource + ", logSourceName=" + this.logSourceName + ", logEvents=" + this.logEvents + "" + Protocol.DEFAULT + "}";
    }
}
