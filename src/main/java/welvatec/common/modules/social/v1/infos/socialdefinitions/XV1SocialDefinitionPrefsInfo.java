/*
 * Display preferences for a definition: title, description, author details, image URLs and an icon
 * kept as strings, plus integer height and width.
 */
package welvatec.common.modules.social.v1.infos.socialdefinitions;

import welvatec.core.info.XSocialDTO;

public class XV1SocialDefinitionPrefsInfo extends XSocialDTO
{
    public String title;
    public String titleURL;
    public String description;
    public String author;
    public String authorEMail;
    public String screenshotURL;
    public String thumbnailURL;
    public int height;
    public int width;
    public String icon;
}
