package com.brivivel.android.app.model.config;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

/**
 * Configuration of one app stage: the application itself or one of its events. Its data says
 * which of the two it is.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class AppStageConfig {
    /**
     * The class of data is picked by the "type" property inside it; see ConfigDetails.
     */
    public ConfigDetails data;
}
