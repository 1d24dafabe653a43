/*
 * Maps each controllers.Application action to a Play Call holding its HTTP method and URL, so code
 * can build links and form targets without writing paths by hand. The methods keep no state, and
 * only game takes an argument.
 */
import play.api.mvc.{PathBindable, Call}

package controllers {

    class ReverseApplication {
    

def buy_halfRange(): Call = {
   Call("POST", "/buyHalf/")
}
                        

def buy_cutRange(): Call = {
   Call("POST", "/buyCut/")
}
                        

def admin(): Call = {
   Call("GET", "/admin")
}
                        

def input(): Call = {
   Call("POST", "/guess/")
}
                        

/**
 * The String PathBindable turns accessToken into the path segment, so the token abc gives
 * /play/abc.
 */
def game(accessToken:String): Call = {
   Call("GET", "/play/" + implicitly[PathBindable[String]].unbind("accessToken", accessToken))
}
                        

def index(): Call = {
   Call("GET", "/")
}
                        

def halfRange(): Call = {
   Call("GET", "/usedHalf/")
}
                        

def quit(): Call = {
   Call("GET", "/quit")
}
                        

def endGame(): Call = {
   Call("GET", "/results")
}
                        

def cutRange(): Call = {
   Call("GET", "/usedCut/")
}
                        
    
    }
                  


}
