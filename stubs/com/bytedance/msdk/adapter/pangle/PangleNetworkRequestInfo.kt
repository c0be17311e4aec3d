// Stands in for the GroMore mediation SDK's PangleNetworkRequestInfo: the Pangle app and ad unit a
// splash falls back to.
package com.bytedance.msdk.adapter.pangle

class PangleNetworkRequestInfo(val appId: String, val adnRitId: String)
