/*
 * Declares int message constants 290–297, 304–306 and 768–770. Several of these values match
 * EventCodes, IndexedSelectListener or StatusCodes constants, so mixing those sets in one switch
 * collides.
 */
package io.melrevan.virtualapp.callback;

public interface MessageCodes {
    int MSG_290 = 290;
    int MSG_291 = 291;
    int MSG_292 = 292;
    int MSG_293 = 293;
    int MSG_294 = 294;
    int MSG_295 = 295;
    int MSG_296 = 296;
    int MSG_297 = 297;
    int MSG_304 = 304;
    int MSG_305 = 305;
    int MSG_306 = 306;
    int MSG_768 = 768;
    int MSG_769 = 769;
    int MSG_770 = 770;

}
