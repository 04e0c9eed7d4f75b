package stubs;

import com.mongodb.MongoClientSettings;

import de.bwaldvogel.mongo.MongoServer;
import de.bwaldvogel.mongo.backend.memory.MemoryBackend;

import javax.annotation.PreDestroy;

import org.springframework.boot.autoconfigure.mongo.MongoClientSettingsBuilderCustomizer;
import org.springframework.boot.autoconfigure.mongo.MongoProperties;
import org.springframework.stereotype.Component;

/**
 * Stand-in for the MongoDB server: mongo-java-server's in-memory server, started with the
 * application on the host and port of the settings (spring.data.mongodb.host and port). As a
 * customizer of the client's settings it is started before the client.
 */
@Component
public class InMemoryMongoServer implements MongoClientSettingsBuilderCustomizer {

    private final MongoServer server = new MongoServer(new MemoryBackend());

    public InMemoryMongoServer(MongoProperties properties) {
        server.bind(properties.getHost(), properties.getPort());
    }

    @Override
    public void customize(MongoClientSettings.Builder builder) {
        // the client keeps its settings
    }

    @PreDestroy
    public void shutdown() {
        server.shutdownNow();
    }
}
