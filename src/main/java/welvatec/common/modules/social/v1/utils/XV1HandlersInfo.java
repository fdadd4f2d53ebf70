/*
 * Carries one URL per API handler, so a client can find every resource's endpoint from one
 * response.
 */
package welvatec.common.modules.social.v1.utils;

import java.net.URL;

import welvatec.core.info.XSocialDTO;

/**
 * General information about the API handlers
 */
public class XV1HandlersInfo
    extends XSocialDTO
{

    public URL configuration;

    /**
     * Handlers for social resources.
     */
    public URL connections;
    public URL people;
    public URL groups;
    public URL contacts;
    public URL socialDefinitions;
    public URL socialObjects;
    public URL collections;
    public URL conversations;
    public URL gadgetDefinitions;
    public URL stars;
    public URL followups;

    /**
     * Administration handlers for servers.
     */
    public URL adminCSServers;
    public URL adminRTCServers;

}
