package com.zenradex.habbo.gaming.api.client;

import javax.ws.rs.ext.ContextResolver;
import javax.ws.rs.ext.Provider;

import org.codehaus.jackson.map.DeserializationConfig;
import org.codehaus.jackson.map.ObjectMapper;

/**
 * Hands Jersey's JSON POJO mapping the one ObjectMapper shared by every request of the client.
 * A property the server sends and the domain class lacks is skipped rather than failing the read.
 */
@Provider
public class JacksonObjectMapperProvider implements ContextResolver<ObjectMapper> {

    private static final ObjectMapper MAPPER = new ObjectMapper().configure(
            DeserializationConfig.Feature.FAIL_ON_UNKNOWN_PROPERTIES, false);

    @Override
    public ObjectMapper getContext(final Class<?> type) {
        return MAPPER;
    }

}
