/*
 * Stand-in for the gaming API server (a game's server that can't be had here): a Jersey 1 server
 * on the JDK's HttpServer, on this machine's loopback address, serving the World with the domain
 * classes as JSON. Every request must carry an OAuth 1.0 HMAC-SHA1 signature made with the
 * consumer key and secret it was started with, or it is answered 401.
 */
package stubs.gamingapi

import java.io.{FileInputStream, InputStream}
import java.net.{InetAddress, InetSocketAddress}
import java.util.concurrent.Executors

import scala.util.Try

import com.sun.jersey.api.container.ContainerFactory
import com.sun.jersey.api.core.{DefaultResourceConfig, ResourceConfig}
import com.sun.jersey.api.json.JSONConfiguration
import com.sun.jersey.oauth.server.OAuthServerRequest
import com.sun.jersey.oauth.signature.{OAuthParameters, OAuthSecrets, OAuthSignature}
import com.sun.jersey.spi.container.{ContainerRequest, ContainerRequestFilter}
import com.sun.net.httpserver.{HttpHandler, HttpServer}

/** Starts serving at once; port 0 takes a free port. */
class GamingApiStandIn(port: Int, consumerKey: String, consumerSecret: String, worldJson: InputStream) {
  private val server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress, port), 0)
  val rootLocation = s"http://localhost:${server.getAddress.getPort}/"
  val world = new World(worldJson, rootLocation, consumerKey)

  private val config = new DefaultResourceConfig
  config.getSingletons.add(new Api(world))
  config.getFeatures.put(JSONConfiguration.FEATURE_POJO_MAPPING, true)
  // No WADL: its JAXB context can't be built on Java 17, and nothing asks for it.
  config.getFeatures.put(ResourceConfig.FEATURE_DISABLE_WADL, true)
  config.getContainerRequestFilters.asInstanceOf[java.util.List[AnyRef]].add(new OAuthCheck(consumerKey, consumerSecret))
  server.createContext("/", ContainerFactory.createContainer(classOf[HttpHandler], config))
  // Several at once: a lobby poll may hold its request for its whole timeout.
  server.setExecutor(Executors.newCachedThreadPool())
  server.start()

  def stop(): Unit = server.stop(0)
}

object GamingApiStandIn {
  /** Arguments: port, consumer key, consumer secret, world file. */
  def main(args: Array[String]): Unit = {
    val Array(port, consumerKey, consumerSecret, worldFile) = args
    val standIn = new GamingApiStandIn(port.toInt, consumerKey, consumerSecret, new FileInputStream(worldFile))
    println("Gaming API stand-in serving " + standIn.rootLocation)
  }
}

/** Verifies the request's signature with the consumer secret; 401 when it doesn't verify. */
class OAuthCheck(consumerKey: String, consumerSecret: String) extends ContainerRequestFilter {
  override def filter(request: ContainerRequest): ContainerRequest = {
    val signed = new OAuthServerRequest(request)
    val params = new OAuthParameters().readRequest(signed)
    val secrets = new OAuthSecrets().consumerSecret(consumerSecret)
    if (params.getConsumerKey != consumerKey || !Try(OAuthSignature.verify(signed, params, secrets)).getOrElse(false))
      World.fail(401)
    request
  }
}
