/*
 * Conference state passed in RTC calls and client events: it extends artifact info with the
 * conference ID string, join URL, begin and end dates, tracked participants, recordings, joined
 * user IDs and native app entries.
 */
package welvatec.common.modules.rtc.infos;

import java.util.Date;
import java.util.List;

import welvatec.common.modules.artifact.infos.XArtifactInfo;
import welvatec.core.api.annotations.XAPIList;
import welvatec.core.id.XObjectID;

public class XRTCConferenceInfo extends XArtifactInfo {
	
	public String ConferenceID;
	public String PublishedJoinURL;
	public Date Begin;
	public Date End;
	public boolean ActiveParticipantTracking;
	@XAPIList(XRTCParticipantInfo.class) public List<XRTCParticipantInfo> TrackedParticipants;
	@XAPIList(XRTCRecordingInfo.class) public List<XRTCRecordingInfo> Recordings;
	@XAPIList(XObjectID.class) public List<XObjectID> JoinedUsers;
	@XAPIList(XRTCNativeAppInfo.class) public List<XRTCNativeAppInfo> NativeApps;

}
