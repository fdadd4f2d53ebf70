package welvatec.common.modules.rtc.updaters;

import welvatec.core.info.XUpdater;

//Updater for the field values of an RTC server
public class XRTCServerFieldUpdater extends XUpdater {

}
