/*
 * Builds a JavascriptReverseRoute for each controllers.Application action, pairing the action's
 * qualified name with JavaScript source for a function that passes the HTTP method and URL to _wA.
 * Each member is a def, so a new route value is made on every access. The URLs match those of the
 * Scala reverse router, so client scripts get the same routes.
 */
import play.core.Router.JavascriptReverseRoute
import play.api.mvc.PathBindable

package controllers.javascript {

    class ReverseApplication {
    

def buy_halfRange : JavascriptReverseRoute = JavascriptReverseRoute(
   "controllers.Application.buy_halfRange",
   """
      function() {
      return _wA({method:"POST", url:"/buyHalf/"})
      }
   """
)
                        

def buy_cutRange : JavascriptReverseRoute = JavascriptReverseRoute(
   "controllers.Application.buy_cutRange",
   """
      function() {
      return _wA({method:"POST", url:"/buyCut/"})
      }
   """
)
                        

def admin : JavascriptReverseRoute = JavascriptReverseRoute(
   "controllers.Application.admin",
   """
      function() {
      return _wA({method:"GET", url:"/admin"})
      }
   """
)
                        

def input : JavascriptReverseRoute = JavascriptReverseRoute(
   "controllers.Application.input",
   """
      function() {
      return _wA({method:"POST", url:"/guess/"})
      }
   """
)
                        

/**
 * The triple-quoted string is closed and reopened to splice in the String binder's
 * javascriptUnbind source. The generated function then calls it with the name "accessToken" and
 * its argument to build the path segment after /play/.
 */
def game : JavascriptReverseRoute = JavascriptReverseRoute(
   "controllers.Application.game",
   """
      function(accessToken) {
      return _wA({method:"GET", url:"/play/" + (""" + implicitly[PathBindable[String]].javascriptUnbind + """)("accessToken", accessToken)})
      }
   """
)
                        

def index : JavascriptReverseRoute = JavascriptReverseRoute(
   "controllers.Application.index",
   """
      function() {
      return _wA({method:"GET", url:"/"})
      }
   """
)
                        

def halfRange : JavascriptReverseRoute = JavascriptReverseRoute(
   "controllers.Application.halfRange",
   """
      function() {
      return _wA({method:"GET", url:"/usedHalf/"})
      }
   """
)
                        

def quit : JavascriptReverseRoute = JavascriptReverseRoute(
   "controllers.Application.quit",
   """
      function() {
      return _wA({method:"GET", url:"/quit"})
      }
   """
)
                        

def endGame : JavascriptReverseRoute = JavascriptReverseRoute(
   "controllers.Application.endGame",
   """
      function() {
      return _wA({method:"GET", url:"/results"})
      }
   """
)
                        

/**
 * GET /usedCut/ pairs with the POST /buyCut/ route, as /usedHalf/ pairs with /buyHalf/.
 */
def cutRange : JavascriptReverseRoute = JavascriptReverseRoute(
   "controllers.Application.cutRange",
   """
      function() {
      return _wA({method:"GET", url:"/usedCut/"})
      }
   """
)
                        
    
    }
                  


}
